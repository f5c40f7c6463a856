package com.velsavex.corephoto;

import com.velsavex.corephoto.b.c;
import com.velsavex.corephoto.d.ah;

public class PhotoPickerActivity extends c {

	/**
	 * helper and baseHelper both point to the one ah.
	 */
	@Override
	protected void initHelper() {
		helper = new ah(this);
		baseHelper = helper;
	}
}
