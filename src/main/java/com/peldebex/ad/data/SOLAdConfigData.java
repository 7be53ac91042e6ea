package com.peldebex.ad.data;

import com.peldebex.model.SOLModelBase;

import json.JsonField;

/**
 * The JSON keys match these capitalised field names exactly, so a renamed field must keep its name
 * attribute.
 */
public class SOLAdConfigData extends SOLModelBase{
	@JsonField(name = "Idx")
	public String Idx;
	
	@JsonField(name = "CdTime")
	public int CdTime;
	
	@JsonField(name = "AdType")
	public int AdType;
	
	@JsonField(name = "RefreshTime")
	public int RefreshTime;
	
	@JsonField(name = "CpPlaceId")
	public String CpPlaceId;
	
	@JsonField(name = "Status")
	public int Status;
	
	@JsonField(name = "Value")
	public String Value;
	
	@JsonField(name = "Total")
	public int Total;
	
	@JsonField(name = "AdIdx")
	public String AdIdx;

    @JsonField(name = "ProtectionTime")
    public int ProtectionTime;

    @JsonField(name = "ConditionCode")
    public String ConditionCode;

    @JsonField(name = "Evaluator")
    public String Evaluator;
	
}
