/*
 * Declares the callback that receives a JSON reply with the brand, category and operator it was
 * requested for.
 */
package app.home;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(JSONObject response, String reqBrand, String reqCat, String reqOperator);
}
