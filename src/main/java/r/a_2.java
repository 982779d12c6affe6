/*
 * Computes one position from the first r0 widgets in q0, on the side chosen by s0. R covers the
 * case where every counted widget is already resolved on that axis: it takes the minimum start or
 * top, or the maximum end or bottom, adds u0 and passes the result to G or H. d tries R first and,
 * on success, passes the result on through system.e. Otherwise d adds per-widget rows and d calls
 * that link this object to each widget and to U.
 */
package r;

public class a_2 extends i_2 {
    // side of the barrier: 0 and 1 resolve horizontally, 2 and 3 vertically
    public int s0 = 0;
    /**
     * When false, R and d skip widgets whose e returns false.
     */
    public boolean t0 = true;
    public int u0 = 0;
    /**
     * Set by R on success and read by A, B and d, which clears it after use.
     */
    public boolean v0 = false;

    @Override
    public void d(p.d_2 system, boolean optimize) {
        // Q is filled so that index 0 is I, 1 is K, 2 is J and 3 is L, which makes Q[s0] the
        // anchor of the chosen side. Every anchor gets its variable from system.l, even when s0 is
        // out of range.
        Q[0] = I;
        Q[2] = J;
        Q[1] = K;
        Q[3] = L;
        for (int i = 0; i < Q.length; i++) {
            Q[i].i = system.l(Q[i]);
        }
        if (s0 < 0 || s0 >= 4) {
            return;
        }
        d_2 anchor = Q[s0];
        if (!v0) {
            R();
        }
        if (v0) {
            // resolved layout
            v0 = false;
            // Because v0 was just cleared, the next d call runs R again instead of reusing this
            // result.
            if (s0 == 0 || s0 == 1) {
                system.e(I.i, Z);
                system.e(K.i, Z);
            } else if (s0 == 2 || s0 == 3) {
                system.e(J.i, a0);
                system.e(L.i, a0);
            }
        } else {
            // unresolved layout
            // check we have at least one widget that needs dimension's resolution
            boolean hasMatchConstraintWidgets = false;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (!t0 && !widget.e()) {
                    continue;
                }

                // A single widget with m or q equal to 3 and both I.f and K.f, or both J.f and
                // L.f, set ends the scan and lowers the strength below.
                if ((s0 == 0 || s0 == 1)
                        && widget.m() == 3
                        && widget.I.f != null
                        && widget.K.f != null) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
                if ((s0 == 2 || s0 == 3)
                        && widget.q() == 3
                        && widget.J.f != null
                        && widget.L.f != null) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
            }

            boolean hasLeft = I.e() || K.e();
            boolean hasTop = J.e() || L.e();
            boolean needRun = !hasMatchConstraintWidgets
                    && ((s0 == 0 && hasLeft)
                    || (s0 == 2 && hasTop)
                    || (s0 == 1 && hasLeft)
                    || (s0 == 3 && hasTop));
            // Example: s0 = 1, no widget matched and K.e() true give needRun and strength 5, while
            // a matched widget gives 4.
            int strength = needRun ? 5 : 4;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (!t0 && !widget.e()) {
                    continue;
                }
                p.i_2 variable = system.l(widget.Q[s0]);
                widget.Q[s0].i = variable;
                int margin = 0;
                // The margin counts only when this widget's anchor on side s0 links back to this
                // object through f.d.
                if (widget.Q[s0].f != null
                        && widget.Q[s0].f.d == this) {
                    margin = widget.Q[s0].g;
                }
                // Sides 0 and 2 call row.f with u0 minus the margin, and sides 1 and 3 call row.e
                // with u0 plus it. Example: u0 = 8 and margin 3 give 5 or 11.
                if (s0 == 0 || s0 == 2) {
                    p.b_2 row = system.m();
                    p.i_2 slack = system.n();
                    slack.p = 0;
                    row.f(anchor.i, variable, slack, u0 - margin);
                    system.c(row);
                } else {
                    p.b_2 row = system.m();
                    p.i_2 slack = system.n();
                    slack.p = 0;
                    row.e(anchor.i, variable, slack, u0 + margin);
                    system.c(row);
                }
                system.d(anchor.i, variable, u0 + margin, strength);
            }

            // Each side ends with three d calls on its own two anchors and U's, at strengths 8, 4
            // and 0.
            if (s0 == 0) {
                system.d(K.i, I.i, 0, 8);
                system.d(I.i, U.K.i, 0, 4);
                system.d(I.i, U.I.i, 0, 0);
            } else if (s0 == 1) {
                system.d(I.i, K.i, 0, 8);
                system.d(I.i, U.I.i, 0, 4);
                system.d(I.i, U.K.i, 0, 0);
            } else if (s0 == 2) {
                system.d(L.i, J.i, 0, 8);
                system.d(J.i, U.L.i, 0, 4);
                system.d(J.i, U.J.i, 0, 0);
            } else if (s0 == 3) {
                system.d(J.i, L.i, 0, 8);
                system.d(J.i, U.J.i, 0, 4);
                system.d(J.i, U.L.i, 0, 0);
            }

        }
    }

    @Override
    public String toString() {
        // Lists i0 of all r0 widgets without applying t0, and with r0 = 0 the braces are empty.
        String result = "[Barrier] " + i0 + " {";
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (i > 0) {
                result += ", ";
            }
            result += widget.i0;
        }
        result += "}";
        return result;
    }

    /**
     * R asks each widget for A or B, so another instance of this class in q0 counts as resolved
     * once its v0 is set.
     */
    @Override
    public boolean A() {
        return v0;
    }

    @Override
    public boolean B() {
        return v0;
    }

    /**
     * Returns false and changes nothing when r0 is 0 or any counted widget is unresolved on the
     * axis.
     */
    public boolean R() {
        d_2.a_2 bottomSide = d_2.a_2.BOTTOM;
        d_2.a_2 topSide = d_2.a_2.TOP;
        d_2.a_2 endSide = d_2.a_2.RIGHT;
        d_2.a_2 startSide = d_2.a_2.LEFT;

        boolean isResolved = true;
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {
                continue;
            }
            if (s0 == 0 || s0 == 1) {
                if (!widget.A()) {
                    isResolved = false;
                }
            } else if (s0 == 2 || s0 == 3) {
                if (!widget.B()) {
                    isResolved = false;
                }
            }
        }
        if (isResolved && r0 > 0) {
            boolean setPosition = false;
            int position = 0;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (!t0 && !widget.e()) {
                    continue;
                }
                // The first counted widget seeds position, then min or max folds in each one.
                // Example: s0 = 0, start anchors at 10 and 4, and u0 = 2 give G(6, 6).
                if (!setPosition) {
                    if (s0 == 0) {
                        d_2 anchor = widget.i(startSide);
                        position = anchor.c();
                    } else if (s0 == 1) {
                        d_2 anchor = widget.i(endSide);
                        position = anchor.c();
                    } else if (s0 == 2) {
                        d_2 anchor = widget.i(topSide);
                        position = anchor.c();
                    } else if (s0 == 3) {
                        d_2 anchor = widget.i(bottomSide);
                        position = anchor.c();
                    }
                    setPosition = true;
                }
                if (s0 == 0) {
                    d_2 anchor = widget.i(startSide);
                    position = Math.min(position, anchor.c());
                } else if (s0 == 1) {
                    d_2 anchor = widget.i(endSide);
                    position = Math.max(position, anchor.c());
                } else if (s0 == 2) {
                    d_2 anchor = widget.i(topSide);
                    position = Math.min(position, anchor.c());
                } else if (s0 == 3) {
                    d_2 anchor = widget.i(bottomSide);
                    position = Math.max(position, anchor.c());
                }
            }
            // If r0 > 0 but every widget was skipped, position stays 0 and the result is just u0.
            position += u0;
            if (s0 == 0 || s0 == 1) {
                G(position, position);
            } else {
                H(position, position);
            }
            v0 = true;
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for sides 0 and 1, 1 for sides 2 and 3, and -1 for any other s0.
     */
    public int S() {
        if (s0 == 0 || s0 == 1) {
            return 0;
        } else if (s0 == 2 || s0 == 3) {
            return 1;
        }
        return -1;
    }

    /**
     * Always true, so with t0 false this object is never skipped inside another instance's q0.
     */
    @Override
    public boolean e() {
        return true;
    }
}
