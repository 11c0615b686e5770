// Stand-in: Baidu location SDK LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setCoorType(String coorType) { }
    public void setOpenGps(boolean openGps) { }
}
