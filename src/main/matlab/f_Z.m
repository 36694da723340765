function [Z, P] = f_Z(xbar, ybar, sx, sy, m, n, tail)
%F_Z  Two-sample Z test of two means with known standard deviations.
%   [Z, P] = F_Z(XBAR, YBAR, SX, SY, M, N, TAIL) tests the mean XBAR of M
%   values with standard deviation SX against the mean YBAR of N values with
%   standard deviation SY. Z is the test statistic and P its p-value for the
%   alternative TAIL: 'both' (the default), 'right' (XBAR > YBAR) or 'left'
%   (XBAR < YBAR). Numeric arguments given as char, as from a command line,
%   are read with str2double.
if nargin < 7
  tail = 'both';
end
values = {xbar, ybar, sx, sy, m, n};
for k = 1:numel(values)
  if ischar(values{k})
    values{k} = str2double(values{k});
  end
end
[xbar, ybar, sx, sy, m, n] = values{:};
Z = (xbar - ybar) ./ sqrt(sx.^2 ./ m + sy.^2 ./ n);
switch tail
  case 'both'
    P = erfc(abs(Z) ./ sqrt(2));
  case 'right'
    P = erfc(Z ./ sqrt(2)) ./ 2;
  case 'left'
    P = erfc(-Z ./ sqrt(2)) ./ 2;
  otherwise
    error('tail must be ''both'', ''right'' or ''left''');
end
end
