// Stand-in for the AMap search SDK's PoiItemDetail: only named by OnPoiSearchListener; the
// stand-in search never sends one.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
