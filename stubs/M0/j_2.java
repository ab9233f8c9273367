// Stand-in for the AndroidX type of AppCompatDelegate's static (R8 name M0.j_2); the app only
// reads the static, so the type has no members.
package M0;

public class j_2 {
}
