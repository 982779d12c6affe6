package app.jobs;

import d3.p_2;

import app.jobs.k_2;

public final class ResultSupplier implements l3.b_2.a_2 {
  public final int kind;
  public final k_2 uploader;
  public final p_2 target;

  public ResultSupplier(k_2 uploader, p_2 target, int kind) {
    this.kind = kind;
    this.uploader = uploader;
    this.target = target;
  }

  @Override
  public final Object d() {
    // Kind 0 queries the store through x, any other kind through r; both take target.
    switch (this.kind) {
      case 0:
        k_2 uploader = this.uploader;
        p_2 target = this.target;
        return uploader.c.x(target);
      default:
        k_2 uploader2 = this.uploader;
        p_2 target2 = this.target;
        return uploader2.c.r(target2);
    }
  }
}
