// Stand-in for the Alipay device-security report thread (not served): stores the service's answer.
package report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportTask implements Runnable {
    private final ReportClient client;
    private final DataReportRequest request;

    public ReportTask(ReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        DataReportResult r = null;
        try {
            r = client.reportService.reportData(request);
        } catch (Throwable ignored) {
        }
        if (r == null) {
            r = new DataReportResult();
            r.success = false;
        }
        ReportClient.result = r;
    }
}
