package view.model;

/**
 * Mutable string holder that starts as "invalid"; copy returns a new holder with the same string,
 * and reset changes nothing.
 */
public class TextHolder{
	private String value = "invalid";

	public TextHolder(){}
	public TextHolder(TextHolder textholder){
		this.value = textholder.value;
	}
	public TextHolder copy(){
		return new TextHolder(this);
	}
	public void setValue(String value){
		this.value = value;
	}
	public String getValue(){
		return value;
	}
	public void reset(){
		
	}
}
