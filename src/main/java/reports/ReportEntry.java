package reports;

import java.io.File;

/** A crash report queued for sending, with the file it is stored in. */
public class ReportEntry {

    private final Object report;
    private final String sessionId;
    private final File reportFile;

    public ReportEntry(Object report, String sessionId, File reportFile) {
        this.report = report;
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public Object getReport() {
        return report;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
