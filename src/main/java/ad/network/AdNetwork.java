package ad.network;

import android.content.Context;

import com.explorestack.protobuf.Struct;

/**
 * 表示广告网络的接口。
 */
public interface AdNetwork {

    /**
     * 获取网络名称。
     *
     * @return 网络名称。
     */
    String getNetworkName();

    /**
     * 获取网络键。
     *
     * @return 网络键。
     */
    String getNetworkKey();

    /**
     * 创建配置 Struct
     */
    Struct buildConfig(Context context);
}
