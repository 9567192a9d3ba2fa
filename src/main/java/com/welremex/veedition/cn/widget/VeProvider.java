/*
 * Empty FileProvider subclass; all file-sharing behavior comes from FileProvider.
 */
package com.welremex.veedition.cn.widget;

import androidx.core.content.FileProvider;

public class VeProvider extends FileProvider {

}
