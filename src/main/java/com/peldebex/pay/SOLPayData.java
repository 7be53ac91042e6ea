/*
 * Holds one purchasable product or purchase record: the product's pay id, type, price, offer
 * price, order id, token, times and sandbox flag. It can be serialised to JSON through
 * SOLModelBase. When an mProductData object is attached, the three getters read the product id,
 * price micros and currency from it instead of from the flat fields. copyOf builds a new record
 * that carries over product and price details but not purchase details.
 */
package com.peldebex.pay;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

import billing.ProductData;

public class SOLPayData extends SOLModelBase {

    @JSONField(name = "mPayId")
    public int mPayId;
    @JSONField(name = "mPayType")
    public int mPayType;
    @JSONField(name = "mType")
    public int mType;
    @JSONField(name = "mPayPlatform")
    public int mPayPlatform = 0;
    @JSONField(name = "mStatus")
    public int mStatus;
    /**
     * planId, mDescription and planExternalId have no JSONField annotation; as public fields they
     * are still serialised under their Java names.
     */
    public int planId;
    @JSONField(name = "mQuantity")
    public int mQuantity;
    @JSONField(name = "mProductId")
    public String mProductId;
    @JSONField(name = "mPriceAmountMicros")
    public long mPriceAmountMicros;
    @JSONField(name = "mPriceCurrencyCode")
    public String mPriceCurrencyCode;
    @JSONField(name = "mPrice")
    public String mPrice;
    public String mDescription;
    @JSONField(name = "mOfferPrice")
    public String mOfferPrice;
    @JSONField(name = "mOfferPriceAmountMicros")
    public long mOfferPriceAmountMicros;
    @JSONField(name = "mOfferPriceCurrencyCode")
    public String mOfferPriceCurrencyCode;
    public String planExternalId;
    @JSONField(name = "mOrderId")
    public String mOrderId;
    @JSONField(name = "mToken")
    public String mToken;
    @JSONField(name = "mPurchaseTime")
    public long mPurchaseTime = 0;
    @JSONField(name = "mPurchaseDateTo")
    public long mPurchaseDateTo = 0;
    @JSONField(name = "mIsSandbox")
    public boolean mIsSandbox;
    @JSONField(name = "mProductData")
    public ProductData mProductData;
    /**
     * mConsume is kept out of the JSON output.
     */
    @JSONField(serialize = false)
    public boolean mConsume = false;

    /**
     * mProductData takes priority when present. Its value is returned even if it differs from the
     * flat field, and the flat field is used only when mProductData is null.
     */
    @JSONField(serialize = false)
    public long getPriceAmountMicros(){
        return mProductData != null ? mProductData.priceAmountMicros : mPriceAmountMicros;
    }

    @JSONField(serialize = false)
    public String getPriceCurrencyCode(){
        return mProductData != null ? mProductData.priceCurrencyCode : mPriceCurrencyCode;
    }

    @JSONField(serialize = false)
    public String getProductId(){
        return mProductData != null ? mProductData.productId : mProductId;
    }

    @JSONField(serialize = false)
    public static SOLPayData copyOf(SOLPayData from){
        SOLPayData create = new SOLPayData();
        if(from != null){
            create.mPayId = from.mPayId;
            create.mPayType = from.mPayType;
            create.mType = from.mType;
            create.mProductId = from.mProductId;
            create.mPriceAmountMicros = from.mPriceAmountMicros;
            create.mPriceCurrencyCode = from.mPriceCurrencyCode;
            create.mPrice = from.mPrice;
            create.mDescription = from.mDescription;
            create.mOfferPrice = from.mOfferPrice;
            create.mOfferPriceAmountMicros = from.mOfferPriceAmountMicros;
            create.mOfferPriceCurrencyCode = from.mOfferPriceCurrencyCode;
        }
        return create;
    }

}
