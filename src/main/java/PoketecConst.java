/**
 * Holds two app identifiers and an app secret as final fields, each assigned once by the
 * no-argument constructor.
 */
public class PoketecConst {
	public final String QAPPPAY_APP_ID;
	public final String WEIXIN_APP_ID;

	public final String QAPPPAY_APP_SECRET;
	
	public PoketecConst(){
		QAPPPAY_APP_ID = "YOUR_QAPPPAY_APP_ID";
		WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
		QAPPPAY_APP_SECRET = "YOUR_QAPPPAY_APP_SECRET";
	}
}
