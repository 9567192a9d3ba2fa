/*
 * Builds the home screen: a header (auto-scrolling carousel, a three-column shortcut grid and a
 * template section label) is inflated and attached as the header of a two-column staggered list of
 * video templates. Templates arrive one column at a time from the editor plugin. fetchColumns
 * stores the column list, loadTemplatePage(false) fetches the current column's first page or
 * rebuilds the list from the cache, and each footer load-more runs loadTemplatePage(true) to fetch
 * the next column. Results are kept in templateCache and allTemplates, and the loadingTemplates
 * flag keeps page requests from overlapping. Storage-permission checks gate the editor and
 * template actions, and a rewarded video ad grants ad-free time.
 */
package com.welremex.veedition.cn.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fm.commons.event.ActionEvent;
import com.fm.commons.http.ContextHolder;
import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.fm.commons.util.ConnectionUtils;
import com.fm.commons.util.StringUtils;
import com.fm.commons.view.ScrollViewPager.AutoScrollViewPager;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.materials.HVEColumnInfo;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.template.HVETemplateManager;
import com.huawei.hms.videoeditor.ui.support.AdFreeState;
import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.huawei.hms.videoeditor.ui.support.AppConfig;
import com.huawei.hms.videoeditor.ui.support.BaseRewardVideoListener;
import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.huawei.hms.videoeditor.ui.support.HomeAdManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.activity.SettingActivity;
import com.welremex.veedition.cn.activity.VideoManagerActivity;
import com.welremex.veedition.cn.ad.BaseAdRewardFragment;
import com.welremex.veedition.cn.adapter.AETTAdapter;
import com.welremex.veedition.cn.adapter.CarouseAdapter;
import com.welremex.veedition.cn.adapter.QuickItemAdapter;
import com.welremex.veedition.cn.dialog.AdRemoveDialog;
import com.welremex.veedition.cn.dialog.DraftGuideDialog;
import com.welremex.veedition.cn.domain.AETTItem;
import com.welremex.veedition.cn.domain.CarouselItem;
import com.welremex.veedition.cn.domain.QuickItem;
import com.welremex.veedition.cn.view.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 首页Fragment - 轮播Banner + 快捷入口 + AE模板列表
 */
public class MainFragment extends BaseAdRewardFragment implements OnLoadMoreListener {
    /**
     * Span count shared by the shortcut grid's layout manager and its spacing decoration, so the
     * two agree on the column count.
     */
    public static final int GRID_SPAN_COUNT = 3;

    public LocalStorage localStorage;
    public HomeAdManager adManager;
    public AdFreeState adRemoveHelper;

    public AutoScrollViewPager carouselPager;
    public QuickItemAdapter quickItemAdapter;
    public RecyclerView quickItemsView;

    public ViewGroup aeTempLabel;
    public TextView videoModeText;
    public TextView moreText;
    @BindView(R.id.ae_empty)
    public ViewGroup aeEmpty;
    @BindView(R.id.ae_tt_recyclerview)
    public RecyclerView aeTTRecyclerview;
    public AETTAdapter aeTtAdapter;

    /**
     * onResume reloads the carousel and templates only when more than this many milliseconds have
     * passed since lastLoadTime. For example, a return after 10 s skips the reload and a return
     * after 20 s triggers it.
     */
    public final long refreshIntervalMs = 15000L;
    public SimpleDateFormat dateFormat;
    /**
     * Zero means nothing has loaded yet. onResume sets it when it reloads, and onLoadMore sets it
     * so that a resume right after paging does not reload.
     */
    public long lastLoadTime;
    /**
     * Columns in the order the plugin returned them. currentColumnIndex is the position of the
     * last column whose templates were appended to the list.
     */
    public List<HVEColumnInfo> columnInfos;
    /**
     * A key for a column means that column's page was already fetched, and loadTemplatePage relies
     * on this to skip refetching. As a HashMap, its iteration order is unspecified and need not
     * match load order.
     */
    public Map<HVEColumnInfo, List<HVETemplateInfo>> templateCache;
    /**
     * Flat list of every template fetched so far. It is handed to the details screen when the
     * tapped template's column has no cached entries.
     */
    public List<HVETemplateInfo> allTemplates;
    /**
     * Each column request asks for offset 0 with this size, so at most 20 templates are loaded per
     * column.
     */
    public final int pageSize = 20;
    /**
     * True while the user waits for a reward ad they asked for. RewardAdListener.loaded shows the
     * ad only in that case, so the background preload in onResume never pops one up.
     */
    public boolean pendingReward = false;
    public int currentColumnIndex = 0;
    public boolean unusedFlag = false;
    public int unusedCount;
    /**
     * Set before any page request and cleared only in finishLoading. Every path after it is set
     * (success, failure, no more columns, already cached, cache rebuild) reaches finishLoading.
     */
    public boolean loadingTemplates = false;
    public int retryCount;
    public boolean showFirstGuide;
    /**
     * Set when the app-details settings screen is opened from the no-permission link. onResume
     * consumes it once permissions are granted.
     */
    public boolean returnedFromSettings;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_permission)
    public TextView tvNoPermission;
    @BindView(R.id.img_gift)
    public ImageView imgGift;
    @BindView(R.id.btn_back_top)
    public ImageView btnBackTop;
    @BindView(R.id.btn_ad_remove)
    public Button btnAdRemove;
    @BindView(R.id.label_not_allow_permission)
    public ViewGroup labelNotAllowPermission;
    @BindView(R.id.btn_setting)
    public ImageView btnSetting;
    /**
     * Created lazily in onResume or showRewardAd and reused for every reward-ad load, so
     * shouldLoad set in showRewardAd stays on the same object.
     */
    public RewardAdListener rewardListener;

    @Override
    public int getLayout() {
        return R.layout.fragment_main;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space, so the surrounding views do not
     * shift when ad-free time starts or ends.
     */
    private void updateAdRemoveButton() {
        if (adRemoveHelper.isAdsOff() || adRemoveHelper.isAdFreeTimeRunning()) {
            btnAdRemove.setVisibility(View.INVISIBLE);
        } else {
            btnAdRemove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Helpers are fetched before any setup step because updateAdRemoveButton, openEditor and
        // the template loaders read them. load() must run before updateAdRemoveButton so the
        // button reflects the stored ad-free state.
        localStorage = BeanFactory.getBean(LocalStorage.class);
        showFirstGuide = localStorage.get("veedition_home_first_guide", false);
        adManager = BeanFactory.getBean(HomeAdManager.class);
        adRemoveHelper = BeanFactory.getBean(AdFreeState.class);
        adRemoveHelper.load();
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        templateCache = new HashMap<>();
        allTemplates = new ArrayList<>();
        returnedFromSettings = false;

        // Inflated with a null parent because the template adapter attaches it later as its
        // header. setupRefresh must run after the other header setup calls, since it adds the
        // header and starts the first template load.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_head, null);
        updateAdRemoveButton();
        setupCarousel(childView);
        setupQuickItems(childView);
        setupTextMore(childView);
        setupRefresh(childView);

        initGiftView(imgGift);

        AnalyticsEvents.onEvent(getContext(), "HomeShow", null);
    }

    private void setupCarousel(View headView) {
        carouselPager = headView.findViewById(R.id.carousel_banner);
        // Scrolls every 5000 ms. setCycle wraps from the last page back to the first, and touching
        // the pager stops scrolling.
        carouselPager.startAutoScroll(5000);
        carouselPager.setInterval(5000);
        carouselPager.setBorderAnimation(true);
        carouselPager.setStopScrollWhenTouch(true);
        carouselPager.setCycle(true);
        loadCarousel();
    }

    private void loadCarousel() {
        // defer builds the list at subscription time, which currently yields a single local
        // banner. Work runs on the io scheduler and results arrive on the main thread, because
        // setCarouselItems touches views.
        Observable<List<CarouselItem>> observable = Observable.defer(
                new Func0<Observable<List<CarouselItem>>>() {
                    @Override
                    public Observable<List<CarouselItem>> call() {
                        List<CarouselItem> items = new LinkedList<>();
                        CarouselItem item = new CarouselItem();
                        item.setType(CarouselItem.VE_AD);
                        item.setResId(R.drawable.bg_banner_element_1);
                        items.add(0, item);
                        return Observable.just(items);
                    }
                });

        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CarouselItem>>() {
                    @Override
                    public void call(List<CarouselItem> items) {
                        setCarouselItems(items);
                    }
                }));
    }

    private void setCarouselItems(List<CarouselItem> items) {
        // Keeps every banner page alive, so cycling never re-creates pages. With the one item
        // built above, the limit is 1.
        carouselPager.setOffscreenPageLimit(items.size());
        CarouseAdapter adapter = new CarouseAdapter(getContext());
        adapter.setItems(items);
        carouselPager.setAdapter(adapter);
    }

    private void setupQuickItems(View headView) {
        quickItemsView = headView.findViewById(R.id.quick_item_views);
        quickItemAdapter = new QuickItemAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), GRID_SPAN_COUNT);
        quickItemsView.setLayoutManager(layoutManager);
        quickItemsView.setAdapter(quickItemAdapter);
        quickItemsView.addItemDecoration(new SpaceItemDecoration(0.2f, 0, GRID_SPAN_COUNT, true));

        // Function ids 200, 201 and 202 are the ones the click switch matches. The third entry
        // (202) sits at adapter position 2, which setAddNew(2, …) targets.
        List<QuickItem> quickItems = new ArrayList<>();
        quickItems.add(createQuickItem(R.drawable.ic_video_edit, 200, "视频剪辑"));
        quickItems.add(createQuickItem(R.drawable.ic_guide, 201, "草稿箱"));
        quickItems.add(createQuickItem(R.drawable.ic_manager, 202, "我的视频"));
        quickItemAdapter.setNewData(quickItems);

        quickItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuickItem item = (QuickItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (item.getFunctionId()) {
                case 200:
                    // On API 23 and above with storage permission missing, fires ActionEvent 2000
                    // instead of opening the editor. Below 23 the runtime check is skipped, since
                    // those versions grant permissions at install.
                    if (Build.VERSION.SDK_INT >= 23 && !checkPermissionGranted(AppConfig.storagePermissions)) {
                        fire(new ActionEvent(2000));
                    } else {
                        openEditor();
                        AnalyticsEvents.onEvent(getContext(), "HomeEit", null);
                    }
                    return;
                case 201:
                    HVEditorPlugin.getInstance().startDraftActivity(getContext(), -1);
                    return;
                case 202:
                    // Clears the "new" badge on the my-videos shortcut. Event 1100 sets that badge
                    // in onActionReceived.
                    quickItemAdapter.setAddNew(2, false);
                    startActivity(new Intent(getContext(), VideoManagerActivity.class));
                    AnalyticsEvents.onEvent(getContext(), "HomeMine", null);
                    return;
                default:
                    break;
            }
        });
    }

    private QuickItem createQuickItem(int resId, int functionId, String functionName) {
        QuickItem item = new QuickItem();
        item.setResId(resId);
        item.setFunctionId(functionId);
        item.setFunctionName(functionName);
        item.setAddNew(false);
        return item;
    }

    private void setupTextMore(View head) {
        aeTempLabel = head.findViewById(R.id.label_ae_temp);
        videoModeText = head.findViewById(R.id.text_video_mode);
        moreText = head.findViewById(R.id.text_more);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HVEditorPlugin.getInstance().startAETemplateActivity(getContext());
                AnalyticsEvents.onEvent(getContext(), "HomeModelMore", null);
            }
        });
    }

    private void setupRefresh(View head) {
        // Underlines the no-permission link and antialiases it so the underline renders smoothly.
        tvNoPermission.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNoPermission.getPaint().setAntiAlias(true);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // Pull-to-refresh is off; only the footer's load-more is active. It calls onLoadMore,
        // which fetches the next column.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        aeTtAdapter = new AETTAdapter(getContext());
        // The header lives inside the template list, so the carousel and shortcuts scroll away
        // together with the templates.
        aeTtAdapter.addHeaderView(head);
        aeTTRecyclerview.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        aeTTRecyclerview.setLayoutManager(layoutManager);
        aeTTRecyclerview.setHasFixedSize(true);
        aeTTRecyclerview.setItemAnimator(new DefaultItemAnimator());
        aeTTRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (lm != null) {
                    // One slot per span (two here), but only the first span's last visible
                    // position is checked. For example, when position 11 is the last visible item
                    // in that span, 11 > 10 shows the back-to-top button.
                    int[] visiblePositions = new int[lm.getSpanCount()];
                    lm.findLastVisibleItemPositions(visiblePositions);
                    boolean isTop = visiblePositions[0] > 10;
                    btnBackTop.setVisibility(isTop ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        aeTtAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AETTItem item = aeTtAdapter.getItem(position);
                if (item == null) {
                    showNotice("模板数据异常,无法打开,请重试");
                    return;
                }
                // toAETTItem only ever sets type 100, so template cards are the only child clicks
                // handled here.
                if (item.getType() == 100) {
                    HVETemplateInfo hveTemplateInfo = item.getAeInfo();
                    if (hveTemplateInfo == null) {
                        showNotice("模板数据异常,无法打开,请重试");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("type", item.getAeInfo().getName());
                    AnalyticsEvents.onEvent(getContext(), "MODEL_CLICK", params);
                    // The list handed to the details screen is the cached list of the column that
                    // holds the tapped template, or every loaded template when it has no cached
                    // entries.
                    HVEColumnInfo columnInfo = columnInfos.get(currentColumnIndex);
                    // If no cached list contains the template, columnInfo stays the current
                    // column. The loop does not break, so when several lists contain it, the last
                    // match in HashMap order wins.
                    for (Map.Entry<HVEColumnInfo, List<HVETemplateInfo>> entry : templateCache.entrySet()) {
                        if (entry.getValue().contains(hveTemplateInfo)) {
                            columnInfo = entry.getKey();
                        }
                    }
                    List<HVETemplateInfo> infos = templateCache.get(columnInfo);
                    logInfo("click , columnsName : " + columnInfo.getColumnName() + " , templateName : " + hveTemplateInfo.getName());
                    // Falls back to allTemplates when the chosen column's cached list is null or
                    // empty. The template id tells the details screen which entry to open first.
                    HVEditorPlugin.getInstance().startAEDetailsActivity(getContext(),
                            infos == null || infos.size() <= 0 ? allTemplates : infos, columnInfo.getColumnName(), hveTemplateInfo.getId());
                }
            }
        });
        aeTTRecyclerview.setAdapter(aeTtAdapter);
        loadAeTemplates();
    }

    private void openEditor() {
        // The draft-guide dialog appears on the first editor open only. The flag is stored right
        // after show(), so closing the dialog without tapping still counts as shown, and later
        // opens go straight to the editor.
        boolean guideShown = localStorage.get("tt_weather_draft_dialog", false);
        if (!guideShown) {
            DraftGuideDialog dlg = new DraftGuideDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HVEditorPlugin.getInstance().startUIActivity(getContext());
                }
            });
            dlg.show();
            localStorage.put("tt_weather_draft_dialog", true);
        } else {
            HVEditorPlugin.getInstance().startUIActivity(getContext());
        }
    }

    @OnClick({R.id.btn_ae_refresh, R.id.btn_setting, R.id.tv_no_permission, R.id.btn_back_top, R.id.btn_ad_remove})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ae_refresh:
                // The refresh button runs the same permission gate as the editor shortcut before
                // reloading templates.
                if (Build.VERSION.SDK_INT >= 23 && !checkPermissionGranted(AppConfig.storagePermissions)) {
                    fire(new ActionEvent(2000));
                    return;
                }
                loadAeTemplates();
                break;

            case R.id.btn_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                AnalyticsEvents.onEvent(getContext(), "HomeSetting", null);
                break;

            case R.id.text_more:
                if (Build.VERSION.SDK_INT >= 23 && !checkPermissionGranted(AppConfig.storagePermissions)) {
                    fire(new ActionEvent(2000));
                    return;
                }
                HVEditorPlugin.getInstance().startAETemplateActivity(getContext());
                AnalyticsEvents.onEvent(getContext(), "HomeModelMore", null);
                break;

            case R.id.tv_no_permission:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the system app-details page for this package so the user can grant storage
                // permission. NEW_TASK starts it in its own task, and returnedFromSettings lets
                // onResume react on return.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ContextHolder.get().getPackageName(), null));
                startActivity(intent);
                returnedFromSettings = true;
                break;
            case R.id.btn_ad_remove:
                // Confirming the dialog requests a reward ad with shouldLoad false. The ad-free
                // grant happens later, in RewardAdListener.reward.
                AdRemoveDialog dialog = new AdRemoveDialog(requireContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRewardAd(false);
                        AnalyticsEvents.onEvent(getContext(), "HomeAdRemoveActive", null);
                    }
                }, null);
                dialog.show();
                AnalyticsEvents.onEvent(getContext(), "HomeAdRemove", null);
                break;
            case R.id.btn_back_top:
                // The button is hidden right away, because the scroll listener only re-evaluates
                // it on the next scroll.
                aeTTRecyclerview.scrollToPosition(0);
                btnBackTop.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Delivered on the main thread because every branch touches views. Type 2001 reloads
     * everything and syncs load-more and the no-permission label with the current permission
     * state. Types 1000 and 1003 open the editor behind the permission gate, and 1003 also logs
     * banner analytics. Type 1100 badges the third shortcut. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionReceived(ActionEvent event) {
        if (event.getType() == 2001) {
            loadCarousel();
            loadAeTemplates();
            refreshLayout.setEnableLoadMore(isPermissionGranted(AppConfig.storagePermissions));
            labelNotAllowPermission.setVisibility(isPermissionGranted(AppConfig.storagePermissions) ? View.INVISIBLE : View.VISIBLE);
        } else if (event.getType() == 1000) {
            if (Build.VERSION.SDK_INT >= 23 && !checkPermissionGranted(AppConfig.storagePermissions)) {
                fire(new ActionEvent(2000));
            } else {
                openEditor();
            }
        } else if (event.getType() == 1100) {
            quickItemAdapter.setAddNew(2, true);
        } else if (event.getType() == 1003) {
            if (Build.VERSION.SDK_INT >= 23 && !checkPermissionGranted(AppConfig.storagePermissions)) {
                fire(new ActionEvent(2000));
            } else {
                openEditor();
                Map<String, String> params = new HashMap<>();
                params.put("position", "轮播Banner");
                AnalyticsEvents.onEvent(getContext(), "HomeEffect", params);
            }
        }
    }

    private void loadAeTemplates() {
        // Offline, the empty-state view appears only when the adapter holds no data, so a filled
        // list stays visible. The no-permission label is hidden because the failure is about the
        // network.
        if (!ConnectionUtils.isConnectionAvailable(requireActivity())) {
            showNotice("网络异常,无法加载视频模板");
            if (aeTtAdapter.getData().size() <= 0) {
                aeEmpty.setVisibility(View.VISIBLE);
            }
            labelNotAllowPermission.setVisibility(View.INVISIBLE);
            return;
        }
        fetchColumns();
    }

    private void fetchColumns() {
        // Returns with a notice if the plugin is not initialised. Nothing is rescheduled here, so
        // the next resume, refresh button press or event 2001 retries.
        if (!HVEditorPlugin.getInstance().isInitSDK()) {
            showNotice("稍等正在初始化");
            return;
        }
        // Columns are requested until a non-empty list is stored (a load-more before that leaves an
        // empty list). After that later calls go straight to the template page.
        if (columnInfos == null || columnInfos.isEmpty()) {
            HVEditorPlugin.getInstance().loadAETemplateColumnsList(new HVETemplateManager.HVETemplateColumnsCallback() {
                @Override
                public void onSuccess(final List<HVEColumnInfo> listColumns) {
                    if (listColumns != null && listColumns.size() > 0) {
                        labelNotAllowPermission.setVisibility(View.INVISIBLE);
                        // The column list is copied, and currentColumnIndex is reset to 0 so
                        // paging starts again from the first column.
                        columnInfos = new ArrayList<>(listColumns);
                        currentColumnIndex = 0;
                        loadTemplatePage(false);
                    } else {
                        showNotice("加载异常,请重试");
                        if (aeTtAdapter.getData().size() <= 0) {
                            aeEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    // Only error code 1001 shows a notice; every code is logged. The empty-state
                    // view is not touched on this path.
                    if (errorCode == 1001) {
                        showNotice("模板初始化异常,网络错误");
                    }
                    logInfo("load columns info list error ,code : " + errorCode);
                }
            });
        } else {
            loadTemplatePage(false);
        }
    }

    /**
     * Keeps the input order. Each template is wrapped as a type-100 item, which the child-click
     * handler recognises.
     */
    private List<AETTItem> toAETTItemList(List<HVETemplateInfo> aeTemplates) {
        List<AETTItem> templates = new ArrayList<>();
        for (HVETemplateInfo item : aeTemplates) {
            templates.add(toAETTItem(item));
        }
        return templates;
    }

    private AETTItem toAETTItem(HVETemplateInfo aeTemplate) {
        AETTItem aeTTItem = new AETTItem();
        aeTTItem.setType(100);
        aeTTItem.setAeInfo(aeTemplate);
        return aeTTItem;
    }

    /**
     * reload 为 true 时加载下一个栏目，否则加载当前栏目或展示已缓存的模板
     */
    private void loadTemplatePage(final boolean reload) {
        // Checked again because onLoadMore calls this directly. On a load-more, the footer is
        // finished with failure here, since loadingTemplates is not yet set and finishLoading is
        // not reached on this path.
        if (!ConnectionUtils.isConnectionAvailable(getActivity())) {
            showNotice("网络异常,无法加载视频模板");
            if (aeTtAdapter.getData().size() <= 0) {
                aeEmpty.setVisibility(View.VISIBLE);
            }
            labelNotAllowPermission.setVisibility(View.INVISIBLE);
            if (reload) {
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        if (loadingTemplates) {
            return;
        }
        loadingTemplates = true;
        showProgress("正在加载");
        // Null guards let a load-more that arrives before any column list exists fall through to
        // the no-more-columns branch instead of dereferencing null.
        if (templateCache == null) {
            templateCache = new HashMap<>();
        }
        if (columnInfos == null) {
            columnInfos = new ArrayList<>();
        }
        if (reload) {
            // No next column exists: with 3 columns and currentColumnIndex 2, 2 + 1 >= 3, so the
            // footer finishes and a no-more notice is shown. With no columns loaded, 0 + 1 >= 0
            // gives the same result.
            if (currentColumnIndex + 1 >= columnInfos.size()) {
                refreshLayout.finishLoadMore();
                finishLoading("没有更多模板了");
                return;
            }
            final int nextIndex = currentColumnIndex + 1;
            final HVEColumnInfo hveColumnInfo = columnInfos.get(nextIndex);
            // An already cached next column returns with a notice and leaves currentColumnIndex
            // unchanged.
            if (templateCache.containsKey(hveColumnInfo)) {
                finishLoading("加载更多，但是已有缓存了");
                return;
            }
            HVEditorPlugin.getInstance().
                    loadAETemplateInfoList(hveColumnInfo.getColumnId(), pageSize, 0, false, new HVETemplateManager.HVETemplateInfosCallback() {
                        @Override
                        public void onSuccess(List<HVETemplateInfo> list, boolean isNetData) {
                            // The new column's templates are appended to allTemplates, the cache
                            // and the adapter. Unlike the cache rebuild, nothing is replaced.
                            allTemplates.addAll(list);
                            templateCache.put(hveColumnInfo, list);
                            aeTtAdapter.addData(toAETTItemList(list));
                            // The index advances only on success, so after a failure the next
                            // load-more retries the same column.
                            currentColumnIndex = nextIndex;
                            finishLoading("");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            logInfo("load more template info list error ,code : " + errorCode);
                            finishLoading("加载更多，获取失败");
                        }
                    });
        } else {
            // An empty cache means nothing has loaded yet, so the current column is fetched from
            // the network. Otherwise the list is rebuilt from the cache without a request.
            if (templateCache.size() <= 0) {
                final HVEColumnInfo hveColumnInfo = columnInfos.get(currentColumnIndex);
                HVEditorPlugin.getInstance().
                        loadAETemplateInfoList(hveColumnInfo.getColumnId(), pageSize, 0, false, new HVETemplateManager.HVETemplateInfosCallback() {
                            @Override
                            public void onSuccess(List<HVETemplateInfo> list, boolean isNetData) {
                                allTemplates.addAll(list);
                                templateCache.put(hveColumnInfo, list);
                                aeTtAdapter.addData(toAETTItemList(list));
                                // The first successful page swaps the empty-state view for the
                                // list.
                                aeEmpty.setVisibility(View.INVISIBLE);
                                aeTTRecyclerview.setVisibility(View.VISIBLE);
                                finishLoading("");
                            }

                            @Override
                            public void onFail(int errorCode) {
                                logInfo("not load more template info list error ,code : " + errorCode);
                                finishLoading("加载，获取失败");
                            }
                        });
            } else {
                // Clearing before refilling keeps allTemplates from holding duplicates. setNewData
                // replaces the adapter contents rather than appending, so repeated resumes do not
                // duplicate cards.
                allTemplates.clear();
                for (Map.Entry<HVEColumnInfo, List<HVETemplateInfo>> entry : templateCache.entrySet()) {
                    List<HVETemplateInfo> list = entry.getValue();
                    allTemplates.addAll(list);
                }
                aeTtAdapter.setNewData(toAETTItemList(allTemplates));
                aeEmpty.setVisibility(View.INVISIBLE);
                aeTTRecyclerview.setVisibility(View.VISIBLE);
                finishLoading("");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGiftStatus();
        // Without storage permission the rest is skipped: no timed reload, no reward-ad preload,
        // no button update and no resumeAd.
        if (!isPermissionGranted(AppConfig.storagePermissions)) {
            return;
        }
        if (returnedFromSettings && isPermissionGranted(AppConfig.storagePermissions)) {
            // Consumed once, then ActionEvent 2000 is fired with permission_check_forceInit set.
            // The early return defers the timed reload to a later resume or event.
            returnedFromSettings = false;
            ActionEvent event = new ActionEvent(2000);
            event.setAttr("permission_check_forceInit", true);
            fire(event);
            return;
        }
        // Throttled reload: the first resume (lastLoadTime 0) always reloads, and later ones
        // reload only when more than refreshIntervalMs has passed.
        if (lastLoadTime == 0 || System.currentTimeMillis() - lastLoadTime > refreshIntervalMs) {
            lastLoadTime = System.currentTimeMillis();
            loadCarousel();
            loadAeTemplates();
        }
        if (rewardListener == null) {
            rewardListener = new RewardAdListener();
        }
        // Background preload. pendingReward is cleared first so the loaded callback does not show
        // the ad.
        if (!getRewardAd().isLoaded()) {
            pendingReward = false;
            getRewardAd().load(getActivity(), getGiftVideoSourceId(), rewardListener);
        }
        // Re-evaluated on every permitted resume, since ad-free time can start or run out while
        // the fragment is paused.
        updateAdRemoveButton();

        resumeAd();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Recording the time here keeps an onResume shortly after paging from rebuilding the list
        // from the cache.
        lastLoadTime = System.currentTimeMillis();
        loadTemplatePage(true);
    }


    /**
     * Shared exit for every template load once loadingTemplates is set. It finishes the footer,
     * dismisses progress, shows the notice only when non-empty, and clears the flag last so a new
     * load can start.
     */
    private void finishLoading(String toast) {
        refreshLayout.finishLoadMore();
        dismissProgress();
        if (!StringUtils.isEmpty(toast)) {
            showNotice(toast);
        }
        loadingTemplates = false;
    }

    /**
     * A loaded ad is shown at once. Otherwise pendingReward is set, a progress dialog opens and a
     * load starts, and RewardAdListener.loaded shows the ad when it arrives.
     */
    public void showRewardAd(boolean shouldLoad) {
        if (rewardListener == null) {
            rewardListener = new RewardAdListener();
        }
        rewardListener.setShouldLoad(shouldLoad);
        if (getRewardAd().isLoaded()) {
            getRewardAd().show(getActivity());
            return;
        }
        pendingReward = true;
        showProgressDialog("正在加载...", true);
        getRewardAd().load(getActivity(), getGiftVideoSourceId(), rewardListener);
    }

    /**
     * Callbacks for reward-ad loads from both onResume and showRewardAd. They act on pendingReward
     * so that only user-requested loads show the ad or a failure notice.
     */
    public class RewardAdListener extends BaseRewardVideoListener {
        public boolean shouldLoad;

        public void setShouldLoad(boolean shouldLoad) {
            this.shouldLoad = shouldLoad;
        }

        @Override
        public void loaded(final boolean success) {
            if (success) {
                if (pendingReward) {
                    getRewardAd().show(getActivity());
                }
            } else if (pendingReward) {
                showNotice("网络繁忙,请稍后重试");
            }
            // Dismissed on success and failure alike, closing the progress dialog opened by
            // showRewardAd.
            dismissProgress();
        }

        @Override
        public void reward() {
            // Grants ad-free time, then re-evaluates the button so it reflects the new state.
            // Clearing pendingReward stops a later load callback from showing another ad.
            adRemoveHelper.grantAdFreeTime();
            updateAdRemoveButton();
            pendingReward = false;
        }
    }
}
