function [H, P, CI] = Test_Data(x, y, sx, sy, C, tail)
%TEST_DATA  Tests whether two sets of measurements have different means.
%   [H, P, CI] = TEST_DATA(X, Y, SX, SY, C, TAIL) is TEST_DISTANCE on the
%   means of the data vectors X and Y, whose values have the known standard
%   deviations SX and SY, at confidence level C for TAIL ('both', the
%   default, 'right' or 'left').
if nargin < 6
  tail = 'both';
end
[H, P, CI] = Test_Distance(mean(x), mean(y), sx, sy, numel(x), numel(y), C, tail);
end
