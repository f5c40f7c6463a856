package com.velsavex.corephoto;

import com.velsavex.corephoto.b.SecondHelperActivity;
import com.velsavex.corephoto.d.PickerHelper;

public class PhotoPickerActivity extends SecondHelperActivity {

	/**
	 * helper and baseHelper both point to the one PickerHelper.
	 */
	@Override
	protected void initHelper() {
		helper = new PickerHelper(this);
		baseHelper = helper;
	}
}
