/*
 * Loads the data behind a history screen for collection units and hands each result to a
 * HeartHistoryView. The three requests run in order: unit list, then channel list, then history
 * records. A fourth request fetches a unit's latitude/longitude track. Every request goes through
 * DataManager with the token stored in SPUtils. Each runs on the io scheduler and reports on the
 * main thread. Each subscription joins a CompositeDisposable, which is created in onCreate and
 * disposed in onStop, so requests belong to that lifecycle.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Context;
import android.content.Intent;

import com.baidu.tts.loopj.AsyncHttpClient;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.manager.DataManager;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.http.view.View;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class HeartHistoryPresenter implements Presenter {

    private Context mContext;
    /**
     * Created in onCreate and disposed, then set to null, in onStop. Every request adds its
     * subscription here in onSubscribe, so onCreate must run before any request, and again after
     * onStop before new requests.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataManager manager;
    /**
     * Set only by attachView. The callbacks below call it without a null check, so a view must be
     * attached before the first response arrives.
     */
    private HeartHistoryView mHeartHistoryView;

    public HeartHistoryPresenter(Context mContext) {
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
    public void attachView(View v) {
        mHeartHistoryView = (HeartHistoryView) v;
    }

    /**
     * Only the keys of map are sent, each as its own query[unitIDs] parameter; the map's values
     * are ignored. For example, keys 4 and 9 give query[unitIDs]=4 and query[unitIDs]=9. A null or
     * empty map sends no request and only logs.
     */
    public void getCollectionUnitList(Map<Integer, String> map) {
        final Map<String, Integer> parameters = new IdentityHashMap<>();
        if (map != null && map.size() > 0) {
            for (Integer key : map.keySet()) {
                // distinct String instances so the IdentityHashMap keeps every repeated key
                parameters.put(new String("query[unitIDs]"), key);
            }
             manager.getCollectionUnitList(SPUtils.getString("token"), 0, 1, null, null, parameters)
                     .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<CollectionUnitEntity>() {
                         
                         @Override
                         public void onSubscribe(Disposable d) {
                             mCompositeDisposable.add(d);
                         }

                         @Override
                         public void onNext(CollectionUnitEntity value) {
                             // Result codes are compared as strings. "200" passes the entity to
                             // the view. "401" asks ReLoginUtils for a new token without notifying
                             // the view. Any other code reports the server's msg through
                             // dataFailed. The other two code-checking requests below follow the
                             // same rule.
                             if (value.result.equals("200")) {
                                 mHeartHistoryView.onCollectionUnit(value);
                             } else {
                                 if (value.result.equals("401")) {
                                     ReLoginUtils.getNewToken(mContext);
                                 } else {
                                     mHeartHistoryView.dataFailed("获取采集单元失败：" + value.msg);
                                 }
                             }
                         }

                         @Override
                         public void onError(Throwable e) {
                             e.printStackTrace();
                             // Transport and parsing errors arrive here rather than in onNext. The
                             // leading dash is what separates this text from the server-code
                             // failure message above.
                             mHeartHistoryView.dataFailed("-获取采集单元失败：" + e.getMessage());
                         }

                         @Override
                         public void onComplete() {

                         }
                     });
        } else {
            AsyncHttpClient.log.e("HeartHistory", "设备未定义采集单元");
        }
    }

    /**
     * which plays no part in the request; it is handed back unchanged to onChannelList, so a
     * caller that fires several channel requests can match each answer to its request.
     */
    public void getChannelList(final int which, int unitId) {
        manager.getChannelList(SPUtils.getString("token"), unitId, true, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelUnitEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ChannelUnitEntity value) {
                        if (value.result.equals("200")) {
                            mHeartHistoryView.onChannelList(which, value);
                        } else {
                            if (value.result.equals("401")) {
                                ReLoginUtils.getNewToken(mContext);
                            } else {
                                mHeartHistoryView.dataFailed("获取通道表失败：" + value.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mHeartHistoryView.dataFailed("-获取通道表失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests dataNum history records of data.unitID between start and end, for the channels
     * marked isSelected in data.chooseChannels. The lists keep a trailing comma: channels 3 and 7
     * give channelNos "3,7,", sent both as channelNos and as unit_channels[unitID]. When
     * chooseChannels is null the map stays empty; when nothing is selected the values are empty
     * strings.
     */
    public void getHisDataByChannelNos(final int dataNum, String start, String end, CollectionUnitEntity.DataBean.ViewDataBean data) {
        Map<String, String> map = new HashMap<>();
        if (data.chooseChannels != null) {
            String channelNos = "";
            String channelNames = "";
            for (ChannelUnitEntity.DataBean.ViewDataBean bean : data.chooseChannels) {
                if (bean.isSelected) {
                    channelNos += bean.channelNo + ",";
                    channelNames += bean.channelName + ",";
                }
            }
            map.put("channelNos", channelNos);
            map.put("channelNames", channelNames);
            map.put("unit_channels[" + data.unitID + "]", channelNos);
        }

        manager.getHisDataByChannelNos(SPUtils.getString("token"), dataNum, start, end, data.unitID, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeartHistoryChannels>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HeartHistoryChannels value) {
                        if (value.result.equals("200")) {
                            mHeartHistoryView.historyDataSuccess(value);
                        }else{
                            if(value.result.equals("401")){
                                ReLoginUtils.getNewToken(mContext);
                            }else{
                                mHeartHistoryView.dataFailed("获取历史通道内容失败：" + value.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mHeartHistoryView.dataFailed("-获取历史通道内容失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the latitude and longitude channels of a unit.
     */
    public void getBatteryDevicePath(int dataNum, int unitId) {
        // distinct String instances so the IdentityHashMap keeps both values of each key
        Map<String, String> map = new IdentityHashMap<>();
        map.put(new String("channelNos"), "latitude");
        map.put(new String("channelNos"), "longitude");
        // These keys are concatenated at run time, so each is a new String instance. Both
        // unit_channels entries therefore survive in the IdentityHashMap as well, giving four
        // parameters in all.
        map.put("unit_channels[" + unitId + "]", "latitude");
        map.put("unit_channels[" + unitId + "]", "longitude");
        manager.getBatteryDevicePath(SPUtils.getString("token"), unitId, dataNum, true, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BatteryDevicePathEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BatteryDevicePathEntity value) {
                        // Unlike the requests above, no result code is checked; any non-null
                        // entity counts as a success.
                        if (value != null) {
                            mHeartHistoryView.getBatterDevicePathSuccess(value);
                        } else {
                            mHeartHistoryView.getBatterDevicePathFailed("获取轨迹失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mHeartHistoryView.getBatterDevicePathFailed("获取轨迹失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
