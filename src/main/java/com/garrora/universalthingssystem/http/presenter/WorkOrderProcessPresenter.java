/*
 * Turns a work-order processing report into a multipart upload and reports the server's verdict to
 * the attached WorkOrderProcessView. upLoad maps the displayed processing label to a request code.
 * It wraps the location, description, address, code and order id as plain-text parts, adds up to
 * two pictures, one video and one audio file, and sends them all through DataManager on the io
 * scheduler. onCreate creates the manager and the CompositeDisposable that collects the
 * subscription, and onStop disposes it and drops the view. upLoad is therefore only valid between
 * onCreate, with a view attached, and onStop.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.http.view.WorkOrderProcessView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WorkOrderProcessPresenter implements Presenter {
    private Context mContext;
    private WorkOrderProcessView mView;
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;

    public WorkOrderProcessPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    public void onCreate() {
        manager = new DataManager(mContext);
        mCompositeDisposable = new CompositeDisposable();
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
        mView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException for any view that is not a WorkOrderProcessView.
        mView = (WorkOrderProcessView) v;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }


    /**
     * orderId is sent as decimal text, and token is passed through unchanged. pictures and
     * mediaPaths may be null.
     */
    public void upLoad(String[] mediaPaths, List<File> pictures, String token, LatLng location,
                       String description, String dealAddr, String processType, int orderId) {
        String process = "";
        // Maps each of the six displayed labels to its request code, and any other label leaves
        // process as initialized. processType must not be null, since a switch on a null String
        // throws NullPointerException.
        switch (processType) {
            case "维修设备":
                process = "repairDevice";
                break;
            case "维修部件":
                process = "repairUnit";
                break;
            case "更换部件":
                process = "replaceUnit";
                break;
            case "更换设备":
                process = "replaceDev";
                break;
            case "忽略":
                process = "ignore";
                break;
            case "其他":
                process = "other";
                break;
        }


        MultipartBody.Part file = null;
        MultipartBody.Part file2 = null;

        // The coordinates and the order id are sent as their Java string forms; for example,
        // orderId 42 becomes the text 42. location must not be null, because its fields are read
        // directly.
        RequestBody latBody = RequestBody.create(MediaType.parse("text/plain"), location.latitude + "");
        RequestBody lngBody = RequestBody.create(MediaType.parse("text/plain"), location.longitude + "");
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), description);
        RequestBody dealAddrBody = RequestBody.create(MediaType.parse("text/plain"), dealAddr);
        RequestBody processTypeBody = RequestBody.create(MediaType.parse("text/plain"), process);
        RequestBody orderIdBody = RequestBody.create(MediaType.parse("text/plain"), orderId + "");

        // Only the first two pictures are sent, both under the part name orderPics. A list of
        // three sends pictures 0 and 1 and skips the rest.
        if (pictures != null && !pictures.isEmpty()) {
            file = MultipartBody.Part.createFormData("orderPics",
                    pictures.get(0).getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), pictures.get(0)));

            if (pictures.size() >= 2) {
                file2 = MultipartBody.Part.createFormData("orderPics"
                        , pictures.get(1).getName(),
                        RequestBody.create(MediaType.parse("image/jpg"), pictures.get(1)));
            }
        }

        MultipartBody.Part file3 = null;
        MultipartBody.Part file4 = null;
        // mediaPaths[0] is sent as video and mediaPaths[1] as audio, each only when its entry is
        // not empty. The audio entry is read only when the array has exactly two elements, so {"",
        // "a.m4a"} sends just the audio, and a three-element array sends no audio.
        if (mediaPaths != null && mediaPaths.length > 0) {
            if (!"".equals(mediaPaths[0])) {
                file3 = MultipartBody.Part.createFormData("orderPics"
                        , new File(mediaPaths[0]).getName(),
                        RequestBody.create(MediaType.parse("video/mp4"), new File(mediaPaths[0])));
            }
            if (mediaPaths.length == 2) {
                if (!"".equals(mediaPaths[1])) {
                    file4 = MultipartBody.Part.createFormData("orderPics"
                            , new File(mediaPaths[1]).getName(),
                            RequestBody.create(MediaType.parse("audio/m4a"), new File(mediaPaths[1])));
                }
            }
        }
        // File slots with nothing to send stay null when they are passed to DataManager.
        manager.getOrderProcess(token, orderIdBody, latBody, lngBody,
                descriptionBody, dealAddrBody, processTypeBody, file, file2, file3, file4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkOrderProcessResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkOrderProcessResult workOrderProcessResult) {
                        // Only a result of 200 counts as success. Any other result, like a stream
                        // error below, calls onError on the view.
                        if (workOrderProcessResult.getResult().equals("200")) {
                            mView.onSuccess();
                        } else {
                            mView.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
