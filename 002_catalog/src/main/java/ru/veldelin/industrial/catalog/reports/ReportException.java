/*
 * Checked exception for a failed report, visible only inside the reports package.
 */
package ru.veldelin.industrial.catalog.reports;

final class ReportException extends Exception {

	private static final long serialVersionUID = 1L;
    
	public ReportException(String message){
        super(message);
    }

}
