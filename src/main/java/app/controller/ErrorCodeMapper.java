/*
 * Translates one error code into an array of one to three codes using a fixed switch. Several
 * inputs share the same result, and any code not listed returns null, so callers must check for
 * null. Each call builds a new array, so a caller may change the returned array without affecting
 * later calls.
 */
package app.controller;

public class ErrorCodeMapper {
	
	/**
	 * Examples: -11, -9 and -2 all give {53}; 61 gives {28, 63}; 300 gives {54, 29, 63}; 104 gives
	 * {84}; 100004 gives {36, 37}. An input such as 7 matches no case and returns null.
	 */
	public final static int[] mapErrorCodes(int errorCode) {
		// This stays null unless a case matches.
		int afterAffected[] = null;
		switch(errorCode) {
			case(-11):
				afterAffected = new int[]{53};
				break;
				
			case(-10):
			case(-7):
				afterAffected = new int[]{68};
				break;
				
			case(-9):
			case(-5):
			case(-4):
			case(-2):
				afterAffected = new int[]{53};
				break;
				
			case(-6):
			case(-3):
				afterAffected = new int[]{3};
				break;
				
			case(10):
				afterAffected = new int[]{89};
				break;
				
			case(12):
			case(14):
				afterAffected = new int[]{90};
				break;
				
			case(13):
				afterAffected = new int[]{50};
				break;
				
			case(15):
				afterAffected = new int[]{79};
				break;
				
			case(16):
				afterAffected = new int[]{32};
				break;
				
			case(20):
				afterAffected = new int[]{11};
				break;
				
			case(21):
				afterAffected = new int[]{17};
				break;
				
			case(22):
				afterAffected = new int[]{18};
				break;
				
			case(30):
			case(31):
			case(32):
				afterAffected = new int[]{34};
				break;
				
			case(40):
				afterAffected = new int[]{35};
				break;
				
			case(41):
				afterAffected = new int[]{12};
				break;
				
			case(42):
				afterAffected = new int[]{14};
				break;
				
			case(43):
				afterAffected = new int[]{4};
				break;
				
			case(50):
				afterAffected = new int[]{10};
				break;
				
			case(51):
				afterAffected = new int[]{15};
				break;
				
			case(52):
				afterAffected = new int[]{24};
				break;
				
			case(60):
				afterAffected = new int[]{16};
				break;
				
			case(61):
				afterAffected = new int[]{28, 63};
				break;
				
			case(62):
				afterAffected = new int[]{8};
				break;
				
			case(63):
				afterAffected = new int[]{27, 64};
				break;
				
			case(64):
				afterAffected = new int[]{27};
				break;
				
			case(65):
			case(66):
				afterAffected = new int[]{88};
				break;
				
			case(80):
				afterAffected = new int[]{51};
				break;
				
			case(90):
				afterAffected = new int[]{48};
				break;
				
			case(100):
			case(101):
				afterAffected = new int[]{52};
				break;
				
			case(102):
			case(103):
				afterAffected = new int[]{85, 64};
				break;
				
			case(104):
				afterAffected = new int[]{84};
				break;
				
			case(200):
				afterAffected = new int[]{81};
				break;
				
			case(300):
				afterAffected = new int[]{54, 29, 63};
				break;
				
			case(301):
				afterAffected = new int[]{54, 61};
				break;
				
			case(1000):
				afterAffected = new int[]{74};
				break;
				
			case(1001):
				afterAffected = new int[]{13};
				break;
				
			case(100000):
				afterAffected = new int[]{47};
				break;
				
			case(100001):
				afterAffected = new int[]{38};
				break;
				
			case(100002):
				afterAffected = new int[]{67};
				break;
				
			case(100003):
				afterAffected = new int[]{22, 21};
				break;
				
			case(100004):
				afterAffected = new int[]{36, 37};
				break;
				
			default:
				break;
		}
		
		return afterAffected;
	}
}
