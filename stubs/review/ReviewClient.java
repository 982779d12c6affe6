// Stand-in: humanised name of Play Core ReviewManager (o5.f_2), holding its review service.
package review;

public final class ReviewClient extends o5.f_2 {
    public final ReviewService service;

    public ReviewClient(ReviewService service) { this.service = service; }
}
