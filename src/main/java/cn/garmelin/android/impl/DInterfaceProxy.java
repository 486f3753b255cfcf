package cn.garmelin.android.impl;

import android.content.Context;
import android.util.Log;

import cn.garmelin.android.DService;
import cn.garmelin.android.PluginLoader;
import cn.garmelin.android.PluginLoader.LoadCallback;
import cn.garmelin.android.config.ConfigKeys;
import cn.garmelin.android.config.PreferenceHelper;
import cn.garmelin.android.download.DownloadListenerHub;
import cn.garmelin.android.interfaces.DInterface;
import cn.garmelin.android.listener.DLoadListener;
import cn.garmelin.android.listener.DataListener;
import cn.garmelin.android.listener.DownloadListener;
import cn.garmelin.android.util.CommonUtils;

/**
 * 加载外部逻辑代码的代理
 */
public class DInterfaceProxy implements DInterface {

    private Context context;
    private DInterface delegate;

    /**
     * 监听是否加载完成
     */
    DLoadListener loadListener;


    private String TAG = "DDowInterfaceImpl";

    private LoadCallback callback = new LoadCallback() {


        /**
         * 开始加载
         */
        @Override
        public void onStart() {
            if (loadListener != null) {
                loadListener.onStart();
            }
        }


        /**
         * 加载壳子成功
         */
        @Override
        public void onSuccess() {
            initSdk();

            if(loadListener != null){
                loadListener.onSuccess();
            }
        }

        /**
         * 加载外部资源中
         */
        @Override
        public void onLoading() {
            if (loadListener != null) {
                loadListener.onLoading();
            }
        }

        /**
         * 加载壳子失败
         */
        @Override
        public void onFail() {
            if (loadListener != null) {
                loadListener.onFail();
            }
        }
    };


    public DInterfaceProxy(Context context) {
        this.context = context;
        PluginLoader.getInstance(this.context).addCallback(callback);
    }

    final void initSdk(){
        String pid = CommonUtils.getMetaData(context, "D_PPID").toString();
        String userId = PreferenceHelper.getInstance(context).getString(ConfigKeys.USER_ID_KEY, null);
        delegate = (DInterface) PluginLoader.getInstance(context).loadClass("cn.aow.android.impl.DImplement");

        if (delegate != null) {
            Log.v("D_TAG", "init sdk ");
            setDownloadListener(DownloadListenerHub.getInstance().asListener());
            delegate.init(context, pid, userId);
            DService.stop(context);
            DService.start(context);
        } else {
            Log.e("D_TAG", "init sdk error!");
            PluginLoader.getInstance(context).restart();
            Log.e("D_TAG", "init sdk restart");
        }
    }

    private void loadDelegate() {
        DInterface impl = (DInterface) PluginLoader.getInstance(context)
                .loadClass("cn.aow.android.impl.DImplement");
        if (impl != null) {
            delegate = impl;
        }
    }

    public void setLoadListener(DLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void init(Context ctx, String pubId, String userId) {

    }

    @Override
    public void setUserId(String userId) {
        PreferenceHelper.getInstance(context).putString(ConfigKeys.USER_ID_KEY, userId);
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "setUserId")) {
                delegate.setUserId(userId);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public void show(Context ctx) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "show")) {
                delegate.show(ctx);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public void download(Context ctx, int id, String url) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "download")) {
                delegate.download(ctx, id, url);
            }
        }
    }

    @Override
    public void getAdDetail(Context ctx, int adId, DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "getAdDetail")) {
                delegate.getAdDetail(ctx, adId, listener);
            }
        }
    }

    @Override
    public void getNormalAdList(Context ctx, int threadCount, DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(),
                    "getNormalAdList")) {
                delegate.getNormalAdList(ctx, threadCount, listener);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public void getReopenAdList(Context ctx, int threadCount, DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(),
                    "getReopenAdList")) {
                delegate.getReopenAdList(ctx, threadCount, listener);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public void addMissionListener(Context ctx, DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(),
                    "addMissionListener")) {
                delegate.addMissionListener(ctx, listener);
            }
        }
    }

    @Override
    public void checkPoints(DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "checkPoints")) {
                delegate.checkPoints(listener);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public void consumePoints(int amount, DataListener listener) {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "consumePoints")) {
                delegate.consumePoints(amount, listener);
            }
        } else {
            loadDelegate();
        }
    }

    @Override
    public String getUnitName() {
        String name = null;
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "getUnitName")) {
                name = delegate.getUnitName();
            }
        } else {
            loadDelegate();
        }
        return name;
    }

    @Override
    public void onAOWLaunch() {
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "onAOWLaunch")) {
                delegate.onAOWLaunch();
            }
        }
    }

    @Override
    public void onAOWExit() {
        if (delegate != null) {
            delegate.onAOWExit();
        }
    }

    @Override
    public void onResume(Context ctx) {
        Log.v(TAG, "onResume");
        if (delegate != null) {
            if (PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "onResume")) {
                delegate.onResume(ctx);
            }
        }
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        Log.v(TAG, "setDownloadListener");
        if (delegate != null) {
            if(PluginLoader.getInstance(context).isAllowed(delegate.getClass(), "setDownloadListener")){
                delegate.setDownloadListener(listener);
            }
        }
    }
}
