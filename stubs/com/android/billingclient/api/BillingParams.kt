// Stand-in for Google Play Billing's request parameter builders (billing flow, product, purchase and acknowledge queries).
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String): Builder = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val skuDetails: SkuDetails?,
) {
    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        private var sku: SkuDetails? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { this.list = list }
        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { sku = skuDetails }
        /**
         * Builds even with no products and no SKU details, whereas Play Billing's builder rejects
         * such parameters.
         */
        fun build() = BillingFlowParams(list, sku)
    }

    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(details: ProductDetails): Builder = apply { this.details = details }
            fun setOfferToken(token: String): Builder = apply { offerToken = token }
            fun build() = ProductDetailsParams(details!!, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Builder internal constructor() {
        private var list: List<Product> = emptyList()
        fun setProductList(list: List<Product>): Builder = apply { this.list = list }
        fun build() = QueryProductDetailsParams(list)
    }

    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            /**
             * Defaults to subscriptions here, whereas Play Billing's builder requires a product
             * type to be set.
             */
            private var type = BillingClient.ProductType.SUBS
            fun setProductId(id: String): Builder = apply { this.id = id }
            fun setProductType(type: String): Builder = apply { this.type = type }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var type = BillingClient.ProductType.SUBS
        fun setProductType(type: String): Builder = apply { this.type = type }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = BillingClient.SkuType.SUBS
        fun setSkusList(skus: List<String>): Builder = apply { this.skus = skus }
        fun setType(type: String): Builder = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
