/*
 * Receives the result entity of adding an inspection, or an error message when it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;

public interface InspectionAddView extends View {

    void inspectionAddSuccess(AddInspectionResultEntity entity);
    void inspectionAddError(String error);
}
