package com.peldebex.pay;

import com.peldebex.model.SOLModelBase;

import g8.c_2;

import billing.ProductData;

public class SOLPayData extends SOLModelBase {

    @c_2(name = "mPayId")
    public int mPayId;
    @c_2(name = "mPayType")
    public int mPayType;
    @c_2(name = "mType")
    public int mType;
    @c_2(name = "mPayPlatform")
    public int mPayPlatform = 0;
    @c_2(name = "mStatus")
    public int mStatus;
    public int planId;
    @c_2(name = "mQuantity")
    public int mQuantity;
    @c_2(name = "mProductId")
    public String mProductId;
    @c_2(name = "mPriceAmountMicros")
    public long mPriceAmountMicros;
    @c_2(name = "mPriceCurrencyCode")
    public String mPriceCurrencyCode;
    @c_2(name = "mPrice")
    public String mPrice;
    public String mDescription;
    @c_2(name = "mOfferPrice")
    public String mOfferPrice;
    @c_2(name = "mOfferPriceAmountMicros")
    public long mOfferPriceAmountMicros;
    @c_2(name = "mOfferPriceCurrencyCode")
    public String mOfferPriceCurrencyCode;
    public String planExternalId;
    @c_2(name = "mOrderId")
    public String mOrderId;
    @c_2(name = "mToken")
    public String mToken;
    @c_2(name = "mPurchaseTime")
    public long mPurchaseTime = 0;
    @c_2(name = "mPurchaseDateTo")
    public long mPurchaseDateTo = 0;
    @c_2(name = "mIsSandbox")
    public boolean mIsSandbox;
    @c_2(name = "mProductData")
    public ProductData mProductData;
    @c_2(serialize = false)
    public boolean mConsume = false;

    /**
     * These three getters prefer mProductData whenever it is non-null, even if its own field is
     * null or zero; the local fields count only when mProductData is null.
     */
    @c_2(serialize = false)
    public long getPriceAmountMicros(){
        return mProductData != null ? mProductData.priceAmountMicros : mPriceAmountMicros;
    }

    @c_2(serialize = false)
    public String getPriceCurrencyCode(){
        return mProductData != null ? mProductData.priceCurrencyCode : mPriceCurrencyCode;
    }

    @c_2(serialize = false)
    public String getProductId(){
        return mProductData != null ? mProductData.productId : mProductId;
    }

    /**
     * Copies only the id, type, product, price, description and offer fields; order id, token,
     * purchase times, status, quantity, platform, sandbox flag, mProductData, plan fields and
     * mConsume keep their defaults. A null argument gives a blank instance.
     */
    @c_2(serialize = false)
    public static SOLPayData creato(SOLPayData from){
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
