// Stand-in for the Baidu map SDK's GeoCodeResult (address to point); this stand-in never
// produces one. Not the real library.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
