// Stand-in: the Animatable marker interface of the UI library FractionAnimator comes from (no members are used).
package animation;

public interface Animatable {
}
