/*
 * Plans and plays a one-dimensional move of a target distance under a fixed acceleration, as a
 * MotionInterpolator. start uses the initial velocity, target, acceleration, speed cap and time
 * limit to pick a piecewise-linear velocity shape, then fills in segment lengths, velocities and
 * distances. getInterpolation maps a time to a distance by integrating those segments and records
 * the time and distance. getVelocity and isFinished read those stored values, so getInterpolation
 * must run before them.
 */
package uz.myid.android.sdk;

// phase counts the velocity segments: 1 stop only, 2 ramp then stop, 3 ramp, cruise, stop.
public final class MotionProfile implements MotionInterpolator {
  /**
   * Length of the first segment, starting at time 0.
   */
  public float accelEndTime;
  
  /**
   * Length of the phase 3 braking segment, during which velocity falls from peakVelocity to 0.
   */
  public float decelDuration;
  
  /**
   * This is the length of the second segment, not a point in time. Readers subtract accelEndTime
   * before comparing against it.
   */
  public float decelStartTime;
  
  public float distanceAtAccelEnd;
  
  public float distanceAtDecelStart;
  
  public float lastInput;
  
  public float lastValue;
  
  /**
   * midVelocity is the velocity where segment 1 ends and segment 2 begins. peakVelocity is where
   * segment 2 ends, and it is 0 in phase 2.
   */
  public float midVelocity;
  
  public int phase;
  
  public float peakVelocity;
  
  public boolean reverse;
  
  /**
   * startValue and reverse are read by getInterpolation, and no method here sets them.
   */
  public float startValue;
  
  public float startVelocity;
  
  public float targetPosition;
  
  @Override
  public final float getVelocity() {
    float velocity;
    if (this.reverse) {
      velocity = -positionAt(this.lastInput);
    } else {
      velocity = positionAt(this.lastInput);
    } 
    return velocity;
  }
  
  @Override
  public final boolean isFinished() {
    boolean finished;
    // Both the velocity and the gap between the last distance and targetPosition must be under
    // 1e-5.
    if (getVelocity() < 1.0E-5F && Math.abs(this.targetPosition - this.lastValue) < 1.0E-5F) {
      finished = true;
    } else {
      finished = false;
    } 
    return finished;
  }
  
  /**
   * Despite its name, this returns velocity: it interpolates linearly between the end velocities
   * of whichever segment holds the time, and returns 0 after the phase's last segment.
   */
  public final float positionAt(float time) {
    float duration;
    float fromVelocity;
    float toVelocity;
    if (time <= this.accelEndTime) {
      fromVelocity = this.startVelocity;
      toVelocity = this.midVelocity;
      duration = this.accelEndTime;
    } else {
      if (this.phase == 1)
        return 0.0F; 
      time -= this.accelEndTime;
      duration = this.decelStartTime;
      if (time < duration) {
        fromVelocity = this.midVelocity;
        toVelocity = this.peakVelocity;
      } else {
        if (this.phase == 2)
          return 0.0F; 
        time -= duration;
        if (time < this.decelDuration)
          return this.peakVelocity - this.peakVelocity * time / this.decelDuration; 
        return 0.0F;
      } 
    } 
    return (toVelocity - fromVelocity) * time / duration + fromVelocity;
  }
  
  public final void start(float velocity, float target, float acceleration, float maxVelocity, float maxTime) {
    this.targetPosition = target;
    // A zero velocity is raised to 0.0001 so the divisions by velocity below stay finite.
    if (velocity == 0.0F)
      velocity = 0.0001F; 
    // These are the time and distance needed to brake to 0: v/a and v²/(2a).
    float stopTime = velocity / acceleration;
    float stopDistance = stopTime * velocity / 2.0F;
    if (velocity < 0.0F) {
      // The peak speed r of a ramp followed by braking that covers exactly the target is
      // sqrt(a·target + v²/2). The ramp distance (r²−v²)/(2a) plus the braking distance r²/(2a)
      // equals target.
      float reachVelocity = (float)Math.sqrt((target - -velocity / acceleration * velocity / 2.0F) * acceleration);
      if (reachVelocity < maxVelocity) {
        this.phase = 2;
        this.startVelocity = velocity;
        this.midVelocity = reachVelocity;
        this.peakVelocity = 0.0F;
        this.accelEndTime = (reachVelocity - velocity) / acceleration;
        this.decelStartTime = reachVelocity / acceleration;
        this.distanceAtAccelEnd = (velocity + reachVelocity) * this.accelEndTime / 2.0F;
        this.distanceAtDecelStart = target;
        this.targetPosition = target;
      } else {
        // When capped at maxVelocity the move is ramp, cruise, brake. The cruise lasts for
        // whatever distance the ramp and brake leave, divided by maxVelocity.
        this.phase = 3;
        this.startVelocity = velocity;
        this.midVelocity = maxVelocity;
        this.peakVelocity = maxVelocity;
        this.accelEndTime = (maxVelocity - velocity) / acceleration;
        this.decelDuration = maxVelocity / acceleration;
        float accelDistance = (this.startVelocity + maxVelocity) * this.accelEndTime / 2.0F;
        float decelDistance = this.decelDuration * maxVelocity / 2.0F;
        this.decelStartTime = (target - accelDistance - decelDistance) / maxVelocity;
        this.distanceAtAccelEnd = accelDistance;
        this.distanceAtDecelStart = target - decelDistance;
        this.targetPosition = target;
      } 
      return;
    } 
    // Braking alone reaches the target, so velocity falls linearly to 0 over 2·target/v. With v =
    // 10 and target = 20 the time is 4, covering 10·4/2 = 20.
    if (stopDistance >= target) {
      this.phase = 1;
      this.startVelocity = velocity;
      this.midVelocity = 0.0F;
      this.distanceAtAccelEnd = target;
      this.accelEndTime = 2.0F * target / velocity;
      return;
    } 
    float remaining = target - stopDistance;
    float cruiseTime = remaining / velocity;
    // Cruising at v and then braking fits within maxTime. With v = 10, a = 10 and target = 20:
    // stopTime is 1, stopDistance 5, and cruising 15 takes 1.5, for 2.5 in total.
    if (cruiseTime + stopTime < maxTime) {
      this.phase = 2;
      this.startVelocity = velocity;
      this.midVelocity = velocity;
      this.peakVelocity = 0.0F;
      this.distanceAtAccelEnd = remaining;
      this.distanceAtDecelStart = target;
      this.accelEndTime = cruiseTime;
      this.decelStartTime = stopTime;
    } else {
      // The peak formula is the same as in the negative-velocity case, used here when cruising
      // would take too long.
      float reachVelocity = (float)Math.sqrt(velocity * velocity / 2.0F + acceleration * target);
      float rampTime = (reachVelocity - velocity) / acceleration;
      this.accelEndTime = rampTime;
      float slowTime = reachVelocity / acceleration;
      this.decelStartTime = slowTime;
      if (reachVelocity < maxVelocity) {
        this.phase = 2;
        this.startVelocity = velocity;
        this.midVelocity = reachVelocity;
        this.peakVelocity = 0.0F;
        this.accelEndTime = rampTime;
        this.decelStartTime = slowTime;
        this.distanceAtAccelEnd = (velocity + reachVelocity) * rampTime / 2.0F;
        this.distanceAtDecelStart = target;
      } else {
        this.phase = 3;
        this.startVelocity = velocity;
        this.midVelocity = maxVelocity;
        this.peakVelocity = maxVelocity;
        this.accelEndTime = (maxVelocity - velocity) / acceleration;
        this.decelDuration = maxVelocity / acceleration;
        float accelDistance = (this.startVelocity + maxVelocity) * this.accelEndTime / 2.0F;
        float decelDistance = this.decelDuration * maxVelocity / 2.0F;
        this.decelStartTime = (target - accelDistance - decelDistance) / maxVelocity;
        this.distanceAtAccelEnd = accelDistance;
        this.distanceAtDecelStart = target - decelDistance;
        this.targetPosition = target;
      } 
    } 
  }
  
  @Override
  public final float getInterpolation(float input) {
    float distance;
    // Distance is the integral of positionAt. Segment 1 gives v0·t + (v1−v0)·t²/(2·accelEndTime),
    // so in the phase 1 example an input of 2 gives 20 − 5 = 15.
    if (input <= this.accelEndTime) {
      float velocity = this.startVelocity;
      distance = (this.midVelocity - velocity) * input * input / (this.accelEndTime * 2.0F) + velocity * input;
    } else if (this.phase == 1) {
      distance = this.distanceAtAccelEnd;
    } else {
      float elapsed = input - this.accelEndTime;
      if (elapsed < this.decelStartTime) {
        float velocity = this.midVelocity;
        distance = (this.peakVelocity - velocity) * elapsed * elapsed / (this.decelStartTime * 2.0F) + (velocity * elapsed + this.distanceAtAccelEnd);
      } else if (this.phase == 2) {
        distance = this.distanceAtDecelStart;
      } else {
        float decelElapsed = elapsed - this.decelStartTime;
        if (decelElapsed <= this.decelDuration) {
          float travelled = this.peakVelocity * decelElapsed;
          distance = this.distanceAtDecelStart + travelled - travelled * decelElapsed / (this.decelDuration * 2.0F);
        } else {
          // Past every segment the distance is pinned to targetPosition.
          distance = this.targetPosition;
        } 
      } 
    } 
    // getVelocity and isFinished read these two stored values.
    this.lastValue = distance;
    this.lastInput = input;
    float result;
    if (this.reverse) {
      // reverse mirrors the move around startValue.
      result = this.startValue - distance;
    } else {
      result = this.startValue + distance;
    } 
    return result;
  }
}
