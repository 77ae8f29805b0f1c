/*
 * Pairs a display string with the Item it stands for, returned unchanged by getData.
 */
package app.model;

import app.client.Item;

public class ActionItem extends StringValue {

	private Item data;

	public ActionItem(String text, Item item) {
		super(text);
		this.data = item;
	}

	public Item getData() {
		return this.data;
	}

}
