/*
 * Receives the entity holding all enum types on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.GetAllTypeEnumEntity;

public interface GetAllEnumTypeView extends View{
    void onGetEnumSuccess(GetAllTypeEnumEntity entity);
    void onGetEnumFailed(String error);
}
