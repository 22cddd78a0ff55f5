/*
 * Timestamped asset of a list module, with name, URL, type and order.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractListModuleAsset extends SupportsTimestampEntity {

	Long mId;

	ListModule mModule;

	String mName;
	String mUrl;
	AssetType mType;
	int mOrder;

	public AbstractListModuleAsset() {
		super();
	}

}
