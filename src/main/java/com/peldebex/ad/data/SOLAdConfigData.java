/*
 * Per-placement ad configuration record that fastjson2 fills from JSON keys spelled exactly like
 * the field names, including their capitals. Timing and count settings such as CdTime,
 * RefreshTime, Total and ProtectionTime arrive as ints, while Value, ConditionCode and Evaluator
 * stay strings. How they are interpreted is up to the code that reads them.
 */
package com.peldebex.ad.data;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLAdConfigData extends SOLModelBase{
	@JSONField(name = "Idx")
	public String Idx;
	
	@JSONField(name = "CdTime")
	public int CdTime;
	
	@JSONField(name = "AdType")
	public int AdType;
	
	@JSONField(name = "RefreshTime")
	public int RefreshTime;
	
	@JSONField(name = "CpPlaceId")
	public String CpPlaceId;
	
	@JSONField(name = "Status")
	public int Status;
	
	@JSONField(name = "Value")
	public String Value;
	
	@JSONField(name = "Total")
	public int Total;
	
	@JSONField(name = "AdIdx")
	public String AdIdx;

    @JSONField(name = "ProtectionTime")
    public int ProtectionTime;

    @JSONField(name = "ConditionCode")
    public String ConditionCode;

    @JSONField(name = "Evaluator")
    public String Evaluator;
	
}
