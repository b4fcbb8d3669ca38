/*
 * Holds a Places details response, its status and one Place, bound by the Google client parser
 * through the @Key fields; toString delegates to the Place when one is present.
 */
package aircheck.com.aircheck.GoogleMAp;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class PlaceDetails implements Serializable {
    @Key
    public String status;

    @Key
    public Place result;

    @Override
    public String toString() {
        if (result!=null) {
            return result.toString();
        }
        return super.toString();
    }
}
