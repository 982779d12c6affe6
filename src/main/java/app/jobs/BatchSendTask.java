package app.jobs;

import c6.c0_2;

import d3.p_2;

import app.jobs.k_2;

/**
 * Two unrelated uses share the fields. The first constructor serves d(), the second serves f();
 * the other method fails on a cast.
 */
public final class BatchSendTask implements l3.b_2.a_2, s6.a_2.a_3 {
  public final Object first;
  public final Object second;
  public final Object third;
  public final long time;

  public BatchSendTask(k_2 uploader, Iterable iterable, p_2 target, long delay) {
    this.first = uploader;
    this.second = iterable;
    this.third = target;
    this.time = delay;
  }

  public BatchSendTask(String str, String str2, long j, c0_2 sessionData) {
    this.first = str;
    this.second = str2;
    this.time = j;
    this.third = sessionData;
  }

  @Override
  public Object d() {
    k_2 this$0 = (k_2) this.first;
    Iterable iterable = (Iterable) this.second;
    p_2 target = (p_2) this.third;
    long j = this.time;
    this$0.c.p(iterable);
    // The next time is the clock reading plus the delay, e.g. 1000 plus 500 stores 1500.
    this$0.c.m(target, this$0.g.a() + j);
    return null;
  }

  @Override
  public void f(s6.b_2 provider) {
    String str = (String) this.first;
    String str2 = (String) this.second;
    long longValue = this.time;
    c0_2 sessionData = (c0_2) this.third;
    ((x5.a_2) provider.get()).e(str, str2, longValue, sessionData);
  }
}
