// Stand-in for Google Play Billing's ProductDetailsResponseListener.
package P0;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetails(g result, List productDetails);
}
