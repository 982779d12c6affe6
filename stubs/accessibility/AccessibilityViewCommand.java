// Stand-in: alias name for androidx.core.view.accessibility.AccessibilityViewCommand.
package accessibility;

public interface AccessibilityViewCommand extends androidx.core.view.accessibility.AccessibilityViewCommand {
}
