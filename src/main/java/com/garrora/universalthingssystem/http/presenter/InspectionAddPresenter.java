/*
 * Submits an inspection record for a device with up to three photos. upload compresses the chosen
 * photos off the main thread. It then builds one multipart slot per entry of the caller's photo
 * array and hands them to inspectionAdd. inspectionAdd wraps the text fields and posts everything
 * through DataManager with the stored token. The request subscription joins a CompositeDisposable
 * created in onCreate and disposed in onStop; the compression chain is not added to it.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.InspectionAddView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class InspectionAddPresenter implements Presenter {
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    private InspectionAddView mInspectionView;

    public InspectionAddPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        mInspectionView = (InspectionAddView) view;
    }

    /**
     * The compression callback reads selectedPhotos, not the caller's argument, to map compressed
     * files back to their slots. files holds only the non-empty paths from it.
     */
    private String[] selectedPhotos;
    private List<String> files = new ArrayList<>();

    /**
     * Null and empty entries of selectedPhotos are dropped before compression; upload then
     * continues asynchronously and returns at once.
     */
    public void upload(String deviceID, String result, double pointX, double pointY, String remark, String[] selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        files = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                files.add(selectedPhotos[i]);
            }
        }

        // Compression runs on the io scheduler because Luban's get() compresses synchronously. The
        // parts are then built back on the main thread.
        Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        return Luban.with(mContext).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        List<MultipartBody.Part> fileParts = new ArrayList<>();
                        int n = 0;
                        // Walks the original array, taking the next compressed file for each
                        // non-empty slot. With {"a.jpg", "", "b.jpg"}, files holds the compressed
                        // a and b, and the parts become [a, null, b].
                        for (int i = 0; i < selectedPhotos.length; i++) {
                            if (!"".equals(selectedPhotos[i]) && selectedPhotos[i] != null && files != null) {
                                File f = files.get(n);
                                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), f);
                                fileParts.add(MultipartBody.Part.createFormData("files", files.get(n).getName(), fileBody));
                                n++;
                            } else {
                                // The null placeholder keeps part indexes aligned with
                                // selectedPhotos, so part 1 is always the second photo slot even
                                // when an earlier slot is empty.
                                fileParts.add(null);
                            }
                        }

                        inspectionAdd(deviceID, result, pointX, pointY, remark, fileParts);
                    }
                }, new Consumer<Throwable>() {
                    // A compression failure is reported to the view here, and no request is sent.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mInspectionView.inspectionAddError(throwable.toString());
                    }
                });
    }

    /**
     * Returns null only for a null or empty list; otherwise n must be a valid index into mParts.
     */
    public MultipartBody.Part getFilePart(List<MultipartBody.Part> mParts, int n) {
        if (mParts != null && mParts.size() > 0) {
            return mParts.get(n);
        }
        return null;
    }


    /**
     * Every text field becomes a text/plain body, and source is always "manual". The coordinates
     * are turned into text by concatenation, so 31.2 becomes "31.2". Three file parts, slots 0 to
     * 2, are sent, and any of them may be null.
     */
    public void inspectionAdd(String deviceId, String result, double latitude, double longitude, String remark, List<MultipartBody.Part> mParts) {
        RequestBody deviceIdBody = RequestBody.create(MediaType.parse("text/plain"), deviceId);
        RequestBody resultBody =RequestBody.create(MediaType.parse("text/plain"), result);
        RequestBody sourceBody =RequestBody.create(MediaType.parse("text/plain"), "manual");
        RequestBody latBody = RequestBody.create(MediaType.parse("text/plain"), "" + latitude);
        RequestBody lngBody = RequestBody.create(MediaType.parse("text/plain"), "" +longitude);
        RequestBody remarkBody = RequestBody.create(MediaType.parse("text/plain"), remark);


        manager.inspectionAdd(SPUtils.getString("token"), deviceIdBody, resultBody, sourceBody, latBody, lngBody,
                remarkBody, getFilePart(mParts, 0), getFilePart(mParts, 1), getFilePart(mParts, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddInspectionResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AddInspectionResultEntity value) {
                        // Only a null entity is treated as a failure; its contents are not
                        // checked.
                        if(value!=null){
                            mInspectionView.inspectionAddSuccess(value);
                        }else{
                            mInspectionView.inspectionAddError("巡检失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInspectionView.inspectionAddError(e.toString().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
