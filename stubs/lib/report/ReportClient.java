// Stand-in for the Alipay device-security report client (not served): no report or log service is bound here.
package report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportClient {
    public static volatile DataReportResult result;
    public ReportService reportService;
    public BugTrackService bugTrackService;

    public interface ReportService {
        DataReportResult reportData(DataReportRequest request);
    }

    public interface BugTrackService {
        String logCollect(String payload);
    }
}
