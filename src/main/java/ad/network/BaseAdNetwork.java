/*
 * Holds the network key and name given at construction and returns them unchanged through
 * AdNetwork's getters, leaving buildConfig to subclasses.
 */
package ad.network;

/**
 * 广告网络抽象基类。
 */
public abstract class BaseAdNetwork implements AdNetwork {

    /**
     * 网络键。
     */
    private final String networkKey;

    /**
     * 网络名称。
     */
    private final String networkName;

    /**
     * 构造函数。
     *
     * @param networkKey 网络键。
     * @param networkName 网络名称。
     */
    public BaseAdNetwork(String networkKey, String networkName) {
        // Neither value is checked, so null passes straight through to the getters.
        this.networkKey = networkKey;
        this.networkName = networkName;
    }

    @Override
    public String getNetworkKey() {
        return networkKey;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

}
