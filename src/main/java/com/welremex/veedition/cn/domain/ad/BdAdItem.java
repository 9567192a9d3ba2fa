/*
 * Adds no members, so it behaves exactly as AdItem and serves only as a distinct element type for
 * ad lists.
 */
package com.welremex.veedition.cn.domain.ad;

public class BdAdItem extends AdItem {
}
