/*
 * Wraps a list of root AreaItem trees together with the result, msg and iD strings.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

public class AreaList {
    public String iD;
    public List<AreaItem> data;
    public String msg;
    public String result;

}
