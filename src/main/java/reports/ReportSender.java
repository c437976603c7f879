package reports;

/** Sends the queued crash reports; once one is handed on, its file is deleted. */
public class ReportSender {
}
