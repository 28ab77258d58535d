package datasource;

/** Marks a source of device reports. */
public interface ReportDataSource {
}
