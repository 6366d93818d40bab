/*
 * Wraps a single root CompanyItem, rather than a list, together with the result fields.
 */
package com.garrora.universalthingssystem.http.entity;

public class CompanyTree {

    public CompanyItem data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

}
