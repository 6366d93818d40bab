/*
 * Receives the company tree on success, or an error message when loading it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.CompanyTree;

public interface CompanyTreeView extends View {

    void onTreeSuccess(CompanyTree entity);

    void onTreeFailed(String errorMsg);

}
