package org.dorleno.app;

/**
 * Callback for results delivered as a JSON string whose "status" field holds one of the
 * RequestStatus values.
 */
public interface AsyncResponse {
	/**
	 * Process the result.
	 * @param result Result.
	 */
    void processFinish(String result);
}
