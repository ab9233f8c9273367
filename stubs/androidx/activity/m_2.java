// Stand-in for AndroidX's EdgeToEdge API 21 implementation (R8 name androidx.activity.m_2):
// bar colours only, the API has no light-bar appearance.
package androidx.activity;

public class m_2 extends q_2 {
}
