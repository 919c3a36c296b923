/*
 * Purchasable item with id, price, point and optional Play Billing ProductDetails.
 */
package app.payment

import com.android.billingclient.api.ProductDetails

data class nPay(
    val id: String,
    val name: String,
    var price: String,
    val point: String,
    var paramsProduct: ProductDetails?,
)
