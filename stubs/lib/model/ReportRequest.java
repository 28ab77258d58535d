// Stand-in for the Alipay device-security report request (not served).
package model;

import java.util.Map;

public class ReportRequest {
    public String os;
    public String rpcVersion;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    public Map<String, String> deviceData;
}
