// Stand-in for the Alipay device-security report result (not served).
package model;

public class ReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String reservedInfo;
    public String firstSwitch;
    public String secondSwitch;
    public String apseDegrade;
}
