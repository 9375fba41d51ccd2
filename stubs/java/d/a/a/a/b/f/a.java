package d.a.a.a.b.f;

/**
 * Stand-in for the Airoha headset SDK's charge-battery-status value (vendor code with no public
 * package). The app receives it in callbacks and reads none of its members.
 */
public class a {
}
