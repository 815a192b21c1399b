/*
 * Two-outcome callback; both methods take the same JSONObject, result, id and type parameters.
 */
package app.home;

import org.json.JSONObject;

public interface JsonResultListener {
    public void onSuccess(JSONObject jobj,String result,String id,String type);
    public void onFailure(JSONObject jobj,String result,String id,String type);
}
